// Part of the in-process stand-in for the Tencent IM SDK 4.x: the common download of TIMImage,
// TIMSnapshot, TIMVideo and TIMSoundElem. The file a sender attached stays on this machine, so a
// download copies it to the path asked for, off the main thread, and reports on the main thread.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

final class TIMFile {
    private TIMFile() {
    }

    static void copy(String source, String path, TIMCallBack callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                if (source == null || !new File(source).isFile()) {
                    throw new IOException("file not found: " + source);
                }
                Files.copy(new File(source).toPath(), new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
                main.post(callback::onSuccess);
            } catch (IOException e) {
                main.post(() -> callback.onError(6006, e.getMessage()));
            }
        }).start();
    }
}
