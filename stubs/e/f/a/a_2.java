package e.f.a;

/** Obfuscated name of kotlin.jvm.functions.Function0: implementers write invoke(). */
public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
