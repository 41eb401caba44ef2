package e.f.b;

/** Obfuscated name of kotlin.jvm.internal.Lambda. */
public abstract class k<R> extends kotlin.jvm.internal.Lambda<R> {
    public k(int arity) {
        super(arity);
    }
}
