/*
 * Function object whose invoke branches on s and casts t to fit. Case 0 creates a statement from a
 * b0_2, and case 1 returns a preferences file's absolute form. Any other value drops the file's
 * absolute path from ActiveFiles.paths under ActiveFiles.lock and returns Unit.
 */
package androidx.room

import datastore.ActiveFiles
import preferences.PreferencesFileProducer
import java.io.File

class a0_2(
    @JvmField val t: Any?,
    @JvmField val s: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (s) {
            0 -> (t as b0_2).createNewStatement()
            1 -> {
                val file = (t as PreferencesFileProducer).invoke() as File
                // A file whose extension is not preferences_pb fails through check with
                // IllegalStateException.
                check(file.extension == "preferences_pb") {
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                }
                file.absoluteFile
            }
            else -> {
                val file = t as File
                synchronized(ActiveFiles.lock) {
                    ActiveFiles.paths.remove(file.absolutePath)
                }
                Unit
            }
        }
}
