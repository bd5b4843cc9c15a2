/*
 * Defines a single conversion step from In to Out that may throw IOException.
 */
package app.response.convert

import java.io.IOException

interface Converter<in In, out Out> {
    @Throws(IOException::class)
    fun convert(input: In): Out
}
