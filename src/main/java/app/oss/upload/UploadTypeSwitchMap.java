package app.oss.upload;

// Ordinal lookup table used when switching over UploadType.
public final class UploadTypeSwitchMap {
    public static final int[] $SwitchMap$app$common$sdk$upload$UploadType = new int[UploadType.values().length];

    static {
        $SwitchMap$app$common$sdk$upload$UploadType[UploadType.OCR.ordinal()] = 1;
        $SwitchMap$app$common$sdk$upload$UploadType[UploadType.COMMENT.ordinal()] = 2;
        $SwitchMap$app$common$sdk$upload$UploadType[UploadType.HEAD.ordinal()] = 3;
        $SwitchMap$app$common$sdk$upload$UploadType[UploadType.SUGGEST.ordinal()] = 4;
        $SwitchMap$app$common$sdk$upload$UploadType[UploadType.PHOTO.ordinal()] = 5;
        $SwitchMap$app$common$sdk$upload$UploadType[UploadType.RZ.ordinal()] = 6;
        $SwitchMap$app$common$sdk$upload$UploadType[UploadType.STAT.ordinal()] = 7;
    }
}
