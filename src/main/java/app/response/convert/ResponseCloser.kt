package app.response.convert

import ua.e0_2

/** Used for Void-type responses, converts body to null & closes it right away */
class ResponseCloser : Converter<e0_2?, Void?> {
    override fun convert(body: e0_2?): Void? {
        // The body is closed even though its content is never read, so it is still released.
        body?.close()
        return null
    }
}
