/*
 * Turns each UploadType into a fixed case number, so a switch can branch on numbers in place of
 * enum constants.
 */
package app.oss.upload;

// Ordinal lookup table used when switching over UploadType.
public final class UploadTypeSwitchMap {
    /**
     * The array is sized by the enum's length and indexed by ordinal. An added constant with no
     * entry below reads as 0.
     */
    public static final int[] CASE_BY_ORDINAL = new int[UploadType.values().length];

    static {
        // Case numbers follow declaration order, so ordinal i maps to i + 1; for example HEAD,
        // ordinal 2, gives 3.
        CASE_BY_ORDINAL[UploadType.OCR.ordinal()] = 1;
        CASE_BY_ORDINAL[UploadType.COMMENT.ordinal()] = 2;
        CASE_BY_ORDINAL[UploadType.HEAD.ordinal()] = 3;
        CASE_BY_ORDINAL[UploadType.SUGGEST.ordinal()] = 4;
        CASE_BY_ORDINAL[UploadType.PHOTO.ordinal()] = 5;
        CASE_BY_ORDINAL[UploadType.RZ.ordinal()] = 6;
        CASE_BY_ORDINAL[UploadType.STAT.ordinal()] = 7;
    }
}
