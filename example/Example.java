/*
 * The file named by the first argument is saved under example/out while the handler prints each
 * progress step. An encrypted copy with an .enc suffix is then written, read back through Decrypt,
 * and compared with the download. The hex key from the second argument is set first, before any
 * crypto call, and a failed download ends the program with status 1.
 */
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;

import com.fennorix.CIL.net.Net;
import com.fennorix.CIL.security.Crypto;
import com.fennorix.CIL.security.Decrypt;
import com.fennorix.CIL.security.Encrypt;

/**
 * Downloads a URL, encrypts it with the resource cipher and reads it back.
 * Usage: java -cp "target/classes:target/dependency/*" example/Example.java URL HEXKEY
 */
public class Example {

    public static void main(String[] args) throws Exception {
        Crypto.KEY = args[1];
        File folder = new File("example/out");
        File download = new File(folder, Net.getFileNameFromUrl(args[0]));
        boolean ok = Net.httpDownload(args[0], download, new Net.DownLoadEventHandler() {
            public void downloadProgress(int progress, int total) {
                System.out.println("progress " + progress + "/" + total);
            }

            public void downloadComplete(File file) {
                System.out.println("downloaded " + file);
            }

            public void downloadFailed(String reason) {
                System.out.println("download failed: " + reason);
            }
        });
        if (!ok) {
            System.exit(1);
        }

        byte[] data = Files.readAllBytes(download.toPath());
        File encrypted = new File(folder, download.getName() + ".enc");
        // The cipher gets a clone, so data stays the untouched original for the final comparison.
        Files.write(encrypted.toPath(), Encrypt.encryptByDES(data.clone()));
        byte[] decrypted = Decrypt.getInstance().decrypt(new FileInputStream(encrypted));
        System.out.println("decrypted copy matches download: " + Arrays.equals(data, decrypted));
    }
}
