/*
 * Kinds of upload. Their declaration order fixes the ordinals that UploadTypeSwitchMap uses.
 */
package app.oss.upload;

public enum UploadType {
    OCR,
    COMMENT,
    HEAD,
    SUGGEST,
    PHOTO,
    RZ,
    STAT
}
