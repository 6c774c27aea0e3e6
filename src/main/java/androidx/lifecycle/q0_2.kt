/*
 * Wraps a captured payload as a no-argument function whose body is picked by an integer case id,
 * so one class can stand in for many lambdas. Most cases cast the payload and pass it to a single
 * call, and a few run their own logic. Case 15 is the largest. It takes a class loader and a file
 * system from the payload and turns class path directories into file roots. It opens each class
 * path jar by finding its end of central directory record, reading an optional zip64 locator and
 * loading the central directory entries, then pairs the result with a root path. Case 1 maps an
 * SSL peer verification failure to a fallback value.
 */
package androidx.lifecycle

import android.webkit.WebChromeClient
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.ArrayList
import java.util.Collections
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Runs one of several lambda bodies, chosen by [caseId], on the captured [payload].
 */
class q0_2(
    @JvmField val payload: Any?,
    @JvmField val caseId: Int
) : () -> Any? {

    /**
     * The case id is fixed at construction, so an instance always runs the same branch. A payload
     * of the wrong type fails with ClassCastException at the cast.
     */
    override fun invoke(): Any? = when (caseId) {
                
        16 -> xb.d_2.e(payload as xb.e_2)
                
        // Hides the custom view and returns Unit instead of the call's result.
        17 -> {(payload as WebChromeClient.CustomViewCallback).onCustomViewHidden(); Unit }
                    
        15 -> (payload as ul.h_2).let { resourceFileSystem ->
            val classLoader = resourceFileSystem.t
            val systemFileSystem = resourceFileSystem.u
            // Class path directories.
            val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                if (url.protocol == "file") vj.e_2(systemFileSystem, q9.i_2.r(File(url.toURI()))) else null
            }
            // Class path jar files, found through their manifests and opened as zip file systems.
            val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                val urlString = url.toString()
                // URLs that fail this check against "jar:file:" are dropped, so manifests reached
                // through other URL kinds add no root.
                if (!rk.p_2.L(urlString, "jar:file:", false)) return@mapNotNull null
                // A result of -1 drops the URL. Otherwise the value ends the jar path cut from
                // index 4, which removes the four characters of "jar:". For
                // "jar:file:/x.jar!/META-INF/MANIFEST.MF" with the index at the "!", the cut
                // yields "file:/x.jar".
                val separatorIndex = rk.i_2.U(6, urlString, "!")
                if (separatorIndex == -1) return@mapNotNull null
                val zipPath = q9.i_2.r(File(URI.create(urlString.substring(4, separatorIndex))))
                // The handle stays open until the whole directory is read, and it is closed on
                // both the success path and the failure path below.
                val fileHandle = systemFileSystem.E(zipPath)
                val zipFileSystem = try {
                    // Scan backwards for the end of central directory record.
                    var scanOffset = fileHandle.size() - 22
                    // A file shorter than 22 bytes cannot hold the record, so it is rejected
                    // before any read.
                    if (scanOffset < 0L) {
                        throw IOException("not a zip: size=" + fileHandle.size())
                    }
                    // The scan tries at most 65536 offsets below the last possible record start
                    // and never goes below zero. For a 100000-byte file it tries offsets 99978
                    // down to 34442, and for a 100-byte file 78 down to 0.
                    val stopOffset = Math.max(scanOffset - 65536L, 0L)
                    var eocdSource: tl.z_2? = null
                    do {
                        val source = tl.z_2(fileHandle.a(scanOffset))
                        // Each probe source is closed when its read throws or the signature does
                        // not match, so only the matching source leaves the loop, in eocdSource.
                        val found = try {
                            source.n() == 101010256
                        } catch (e: Throwable) {
                            source.close()
                            throw e
                        }
                        if (found) {
                            eocdSource = source
                            break
                        }
                        source.close()
                        scanOffset--
                    } while (scanOffset >= stopOffset)
                    if (eocdSource == null) {
                        throw IOException("not a zip: end of central directory signature not found")
                    }

                    val commentByteCount: Int
                    var record: ul.f_2
                    try {
                        // Masking with 0xffff reads each field as unsigned, so a stored value that
                        // reads as -1 becomes 65535.
                        val diskNumber = eocdSource.w().toInt() and 0xffff
                        val diskWithCentralDir = eocdSource.w().toInt() and 0xffff
                        val entryCount = (eocdSource.w().toInt() and 0xffff).toLong()
                        val totalEntryCount = (eocdSource.w().toInt() and 0xffff).toLong()
                        // A mismatch between the two counts, or any non-zero disk number, is
                        // treated as a multi-disk archive and rejected.
                        if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                            throw IOException("unsupported zip: spanned")
                        }
                        eocdSource.skip(4L)
                        // The mask keeps the offset unsigned 32-bit, so a raw -1 becomes
                        // 4294967295 instead of a negative offset.
                        val centralDirectoryOffset = eocdSource.n().toLong() and 0xffffffffL
                        commentByteCount = eocdSource.w().toInt() and 0xffff
                        record = ul.f_2(entryCount, centralDirectoryOffset, commentByteCount)
                        // The comment length is consumed here and kept so that the zip64 record
                        // below can reuse it.
                        eocdSource.x(commentByteCount)
                    } catch (e: Throwable) {
                        eocdSource.close()
                        throw e
                    }
                    eocdSource.close()

                    // A zip64 locator, if present, replaces the record's counts and offsets.
                    val zip64LocatorOffset = scanOffset - 20
                    // The locator sits 20 bytes before the record. At offset zero or below there
                    // is no room for it, so the classic record stands.
                    if (zip64LocatorOffset > 0L) {
                        tl.z_2(fileHandle.a(zip64LocatorOffset)).use { locator ->
                            if (locator.n() == 117853008) {
                                val zip64DiskWithCentralDir = locator.n()
                                val zip64EocdOffset = locator.r()
                                // The third locator field must be 1 and the disk field 0,
                                // otherwise the archive is rejected as spanned.
                                if (locator.n() != 1 || zip64DiskWithCentralDir != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                tl.z_2(fileHandle.a(zip64EocdOffset)).use { zip64Source ->
                                    val signature = zip64Source.n()
                                    // A wrong signature at the offset given by the locator is
                                    // reported with both values formatted by ul.b_2.c.
                                    if (signature != 101075792) {
                                        throw IOException("bad zip: expected " + ul.b_2.c(101075792) + " but was " + ul.b_2.c(signature))
                                    }
                                    zip64Source.skip(12L)
                                    val zip64DiskNumber = zip64Source.n()
                                    val zip64CentralDirDisk = zip64Source.n()
                                    val zip64EntryCount = zip64Source.r()
                                    if (zip64EntryCount != zip64Source.r() || zip64DiskNumber != 0 || zip64CentralDirDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    zip64Source.skip(8L)
                                    val zip64CentralDirectoryOffset = zip64Source.r()
                                    // The zip64 count and offset replace the classic ones, while
                                    // the classic comment length is kept.
                                    record = ul.f_2(zip64EntryCount, zip64CentralDirectoryOffset, commentByteCount)
                                }
                            }
                        }
                    }

                    val entries = ArrayList<ul.j_2>()
                    // Entries are read in sequence from the central directory offset, one per
                    // counted record.
                    tl.z_2(fileHandle.a(record.b)).use { source ->
                        for (index in 0L until record.a) {
                            val entry = ul.b_2.d(source)
                            // An entry whose local header offset is at or past the start of the
                            // central directory aborts opening the whole jar.
                            if (entry.h >= record.b) {
                                throw IOException("bad zip: local file header offset >= central directory offset")
                            }
                            // Only entries that pass this check on entry.a are kept.
                            if (q9.i_2.o(entry.a)) {
                                entries.add(entry)
                            }
                        }
                    }
                    tl.i0_2(zipPath, systemFileSystem, ul.b_2.b(entries))
                } catch (e: Throwable) {
                    // On any failure the handle is closed, and a close error is attached as
                    // suppressed, so the original exception is the one rethrown.
                    try {
                        fileHandle.close()
                    } catch (closeError: Throwable) {
                        e.addSuppressed(closeError)
                    }
                    throw e
                }
                // After success a close error is ignored, because nothing more is read from the
                // handle.
                try {
                    fileHandle.close()
                } catch (ignored: Throwable) {
                    // The zip contents have already been read.
                }
                vj.e_2(zipFileSystem, ul.h_2.w)
            }
            // URLs dropped by mapNotNull contribute nothing. A failure while opening a jar
            // propagates out of invoke.
            wj.j_2.d0(jarRoots, fileRoots)
        }
                    
        // Returns the payload unchanged once the cast succeeds.
        14 -> payload as dl.b_2
                   
        13 -> le.a_2.b(payload as le.a_2)
                    
        12 -> kb.b_2.a(payload as kb.b_2)
				
		11 -> (payload as jl.q_2).let {
			// Only an IOException is turned into a call to a with PROTOCOL_ERROR for both codes.
			// Other throwables propagate.
			try {
				it.O.w(2, 0, false)
			} catch (e: IOException) {
				it.a(jl.b_2.PROTOCOL_ERROR, jl.b_2.PROTOCOL_ERROR, e)
			}
			Unit
		}
                
        10 -> (payload as h5.g_2).let {
            // Registers an h5.b_2 built from the same payload with its lifecycle through a.
            it.lifecycle.a( h5.b_2(it, 0) )
            Unit
        }
				
        9 -> e.g0_2(payload as e.i0_2)
                    
        8 -> com.onesignal.user.internal.operations.impl.executors.a_2.a(payload as com.onesignal.user.internal.operations.impl.executors.a_2)
                   
        7 -> com.onesignal.user.internal.migrations.c_2.a(payload as com.onesignal.user.internal.migrations.c_2)
                    
        6 -> com.onesignal.notifications.activities.a_2.a(payload as com.onesignal.notifications.activities.a_2)
                    
        5 -> com.onesignal.inAppMessages.internal.l_2.c(payload as com.onesignal.inAppMessages.internal.l_2)
                    
        4 -> com.onesignal.debug.internal.crash.b_2.a(payload as com.onesignal.debug.internal.crash.b_2)
                    
        3 -> com.onesignal.common.threading.c_2.b(payload as Function1<*, *>)
                    
        1 -> (payload as Function0<*>).let {
            try {
                // An SSLPeerUnverifiedException from the function yields wj.q_2.s instead. Any
                // other exception propagates, and a non-list result fails the cast.
                it.invoke() as List<*>?
            } catch ( e :  SSLPeerUnverifiedException ) {
                wj.q_2.s
            }
        }
                    
        2 -> payload as List<*>
                    
        // Ids outside 0 through 17 take the else branch. It reads f from a ze.k payload, casts it
        // to vj.c_2 and passes its value, as tl.i_2, to z9.f_2.
        0 -> p0_2.e(payload as e1_2)
				
        else -> z9.f_2(((payload as ze.k).f as vj.c_2<*>).value as tl.i_2)
                    
    }

}
