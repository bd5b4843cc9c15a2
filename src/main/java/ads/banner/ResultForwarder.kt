/*
 * Hands each value on unchanged to the wrapped callback.
 */
package ads.banner

class ResultForwarder(val callback: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        callback(value)
    }
}
