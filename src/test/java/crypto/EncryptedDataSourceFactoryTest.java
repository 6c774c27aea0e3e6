/*
 * Writes 1000 bytes as AES/CTR ciphertext to a temporary file, then reads them back through data
 * sources from EncryptedDataSourceFactory. One read starts at byte 0 and one starts partway into a
 * 16-byte cipher block, and both must match the plain bytes exactly.
 */
package crypto;

import static org.junit.Assert.assertArrayEquals;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptedDataSourceFactoryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void downloadedFileReadsBackPlainFromAnyPosition() throws Exception {
        // Keyed as the VOD player keys its "download" mode.
        SecretKeySpec key = new SecretKeySpec("YOUR_16_BYTE_KEY".getBytes(), "AES");
        // The IV string is 16 bytes, one AES block, which CTR uses as its starting counter;
        // encryption and the factory must get the same key and IV for the bytes to match.
        IvParameterSpec iv = new IvParameterSpec("nstencryptiv1234".getBytes());
        byte[] plain = new byte[1000];
        for (int i = 0; i < plain.length; i++) {
            // The cast wraps modulo 256, for example i = 40 gives 280, stored as 24, so
            // neighbouring bytes differ and a keystream off by even one byte fails the comparison.
            plain[i] = (byte) (i * 7);
        }
        Cipher encrypt = Cipher.getInstance("AES/CTR/NoPadding");
        encrypt.init(Cipher.ENCRYPT_MODE, key, iv);
        File file = folder.newFile("movie.mp4");
        // CTR with NoPadding keeps the length, so the file holds exactly 1000 bytes and each file
        // offset lines up with the same offset in plain.
        Files.write(file.toPath(), encrypt.doFinal(plain));

        Cipher decrypt = Cipher.getInstance("AES/CTR/NoPadding");
        decrypt.init(Cipher.DECRYPT_MODE, key, iv);
        EncryptedDataSourceFactory factory = new EncryptedDataSourceFactory(decrypt, key, iv, null, 19);

        DataSource whole = factory.createDataSource();
        // No position is set, so reading starts at byte 0 and covers the whole file.
        whole.open(new DataSpec(Uri.parse(file.getAbsolutePath())));
        assertArrayEquals(plain, DataSourceUtil.readToEnd(whole));
        whole.close();

        // A seek into the middle of a block (the player resuming) decrypts from there.
        DataSource seeked = factory.createDataSource();
        // 517 = 32 × 16 + 5, so the read starts 5 bytes into counter block 32, and that keystream
        // byte must be used for the first byte to decrypt correctly.
        seeked.open(new DataSpec.Builder().setUri(Uri.fromFile(file)).setPosition(517).build());
        // The expected result is the 483-byte tail, from byte 517 up to byte 999.
        assertArrayEquals(Arrays.copyOfRange(plain, 517, 1000), DataSourceUtil.readToEnd(seeked));
        seeked.close();
    }
}
