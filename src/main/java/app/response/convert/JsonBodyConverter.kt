package app.response.convert

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import ua.e0_2
import java.io.IOException
import kotlin.reflect.KType

/**
 * Deserializes JSON into an object of [kType], or returns null for a missing body.
 * E must be annotated with @Serializable.
 * Body is closed regardless of success or failure.
 */
class JsonBodyConverter<out E>(private val kType: KType) : Converter<e0_2?, E?> {
    @Throws(IOException::class)
    override fun convert(body: e0_2?): E? {
        if (body == null) return null
        // use closes the body after decoding, also when reading or decoding throws.
        return body.use { responseBody ->
            responseBody.string()?.let { text ->
                json.decodeFromString(Json.serializersModule.serializer(kType), text) as E
            }
        }
    }

    companion object {
        private val json = Json {
            ignoreUnknownKeys = true
            // Lenient parsing and coercing invalid input values to defaults let loosely formed
            // JSON decode instead of failing.
            isLenient = true
            encodeDefaults = false
            coerceInputValues = true
        }
    }
}
