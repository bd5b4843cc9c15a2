/*
 * Six singleton kinds with distinct codes 1 to 6; since the class is sealed, a when over it can be
 * exhaustive without an else.
 */
package files

/** The kinds of recovered files, each with the row type that lists it (MediaAdapter). */
sealed class MimeTypeInfo(val mimeType: Int) {
    object ImageMimeType : MimeTypeInfo(1)
    object VideoMimeType : MimeTypeInfo(2)
    object DocumentMimeType : MimeTypeInfo(3)
    object AudioMimeType : MimeTypeInfo(4)
    object GifMimeType : MimeTypeInfo(5)
    object StickerMimeType : MimeTypeInfo(6)
}
