/*
 * Handles one extra field of a zip entry: for tag 1 it rejects a second occurrence or a too-short
 * field, then fills each of the three values still at the all-ones 32-bit marker with a
 * little-endian 64-bit read.
 */
package app.zip

import java.io.IOException
import okio.BufferedSource
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class Zip64ExtraHandler(
    val zip64Seen: Ref.BooleanRef,
    val minLength: Long,
    val uncompressedSize: Ref.LongRef,
    val reader: BufferedSource,
    val compressedSize: Ref.LongRef,
    val offset: Ref.LongRef,
): Lambda<Unit>(2), Function2<Int, Long, Unit> {
	override fun invoke(tag: Int, bsize: Long) {
		// Tag 1 is the zip64 extended information field.
		if (tag != 1) return

		if (zip64Seen.element) throw IOException("bad zip: zip64 extra repeated")
		zip64Seen.element = true

		if (bsize < minLength) throw IOException("bad zip: zip64 extra too short")

		// Reads follow the field order uncompressed, compressed, offset; an unmarked value
		// consumes no bytes.
		uncompressedSize.element = if (uncompressedSize.element == 0xFFFFFFFFL) reader.readLongLe() else uncompressedSize.element
		compressedSize.element = if (compressedSize.element == 0xFFFFFFFFL) reader.readLongLe() else compressedSize.element
		offset.element = if (offset.element == 0xFFFFFFFFL) reader.readLongLe() else offset.element
	}
}
