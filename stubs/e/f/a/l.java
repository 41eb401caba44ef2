package e.f.a;

/** Obfuscated name of kotlin.jvm.functions.Function1, whose invoke is spelled a. */
public interface l<P, R> extends kotlin.jvm.functions.Function1<P, R> {
    R a(P p);

    @Override
    default R invoke(P p) {
        return a(p);
    }
}
