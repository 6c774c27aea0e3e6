/*
 * Media3 plays downloaded files through these sources, decrypting them as it reads. The factory
 * makes a fresh EncryptedFileDataSource per request and attaches the transfer listener when one
 * was given. open() seeks the file and builds its own decrypter, whose counter starts at the
 * requested byte. Each read() then decrypts in place what it took from the file. Calls follow the
 * DataSource order of open, then reads, then close, and close() also copes with an open that
 * failed partway.
 */
package crypto;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Data sources for downloaded files, which are stored AES/CTR encrypted: each source reads the
 * file at the item's path and decrypts it, from any position (the counter is moved on to the
 * block that holds the position).
 */
public final class EncryptedDataSourceFactory implements DataSource.Factory {
    /**
     * Only its algorithm name is used. Each source builds its own Cipher, so sources opened at
     * different positions keep separate counter state. When this is null, the algorithm is
     * AES/CTR/NoPadding.
     */
    public final Cipher cipher;
    public final SecretKeySpec secretKey;
    /**
     * This is the counter block for byte 0 of the file, and open() adds the block index to it.
     */
    public final IvParameterSpec iv;
    public final TransferListener transferListener;
    public final int kind;

    public EncryptedDataSourceFactory(Cipher cipher, SecretKeySpec secretKey, IvParameterSpec iv,
                                      TransferListener transferListener, int kind) {
        this.cipher = cipher;
        this.secretKey = secretKey;
        this.iv = iv;
        this.transferListener = transferListener;
        this.kind = kind;
    }

    @Override
    public DataSource createDataSource() {
        EncryptedFileDataSource source = new EncryptedFileDataSource();
        if (transferListener != null) {
            source.addTransferListener(transferListener);
        }
        return source;
    }

    public final class EncryptedFileDataSource extends BaseDataSource {
        private RandomAccessFile file;
        private Cipher decrypter;
        private Uri uri;
        private long bytesRemaining;
        private boolean opened;

        EncryptedFileDataSource() {
            // Passing false tells BaseDataSource that this is not a network source.
            super(false);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            uri = dataSpec.uri;
            transferInitializing(dataSpec);
            // A Uri with no path part falls back to its whole string as the file path.
            String path = uri.getPath() != null ? uri.getPath() : uri.toString();
            file = new RandomAccessFile(path, "r");
            long position = dataSpec.position;
            // A position equal to the file length passes this check and leaves zero bytes to read.
            if (position > file.length()) {
                throw new EOFException();
            }
            file.seek(position);
            // For example, a 1000-byte file opened at position 100 with no length set leaves 900
            // bytes.
            bytesRemaining = dataSpec.length == C.LENGTH_UNSET ? file.length() - position : dataSpec.length;
            try {
                // The counter of the block holding the position, then the bytes before it in that block.
                BigInteger counter = new BigInteger(1, iv.getIV()).add(BigInteger.valueOf(position / 16));
                byte[] counterBytes = counter.toByteArray();
                byte[] block = new byte[16];
                int copy = Math.min(16, counterBytes.length);
                // toByteArray() may give 17 bytes (with a sign byte) or fewer than 16. The lowest
                // 16 bytes are right-aligned into block, so short values get leading zeros and a
                // carry past 128 bits is dropped.
                System.arraycopy(counterBytes, counterBytes.length - copy, block, 16 - copy, copy);
                decrypter = Cipher.getInstance(cipher != null ? cipher.getAlgorithm() : "AES/CTR/NoPadding");
                decrypter.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(block));
                decrypter.update(new byte[(int) (position % 16)]);
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
            opened = true;
            transferStarted(dataSpec);
            return bytesRemaining;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (length == 0) {
                return 0;
            }
            if (bytesRemaining == 0) {
                return C.RESULT_END_OF_INPUT;
            }
            // Reads are capped at bytesRemaining, so a DataSpec with a set length stops there even
            // in the middle of the file.
            int read = file.read(buffer, offset, (int) Math.min(length, bytesRemaining));
            if (read == -1) {
                return C.RESULT_END_OF_INPUT;
            }
            // Decrypted in place: a Cipher may write its output over its input.
            int count;
            try {
                count = decrypter.update(buffer, offset, read, buffer, offset);
            } catch (ShortBufferException e) {
                throw new IOException(e);
            }
            // bytesRemaining falls by the number of bytes taken from the file.
            bytesRemaining -= read;
            bytesTransferred(read);
            return count;
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public void close() throws IOException {
            uri = null;
            try {
                if (file != null) {
                    file.close();
                }
            } finally {
                file = null;
                decrypter = null;
                // transferEnded() is reported only after open() got as far as transferStarted(),
                // so closing after a failed open reports no end.
                if (opened) {
                    opened = false;
                    transferEnded();
                }
            }
        }
    }
}
