package e.j;

import java.nio.charset.Charset;

/** Obfuscated name of kotlin.text.Charsets, as the code calls it: {@code d_2.a} is UTF-8. */
public final class d_2 {
    public static final Charset a = kotlin.text.Charsets.UTF_8;

    private d_2() {
    }
}
