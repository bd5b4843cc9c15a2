/*
 * Being a fun interface, a lambda implements onCodeSelected; onSelected just forwards to it.
 */
package listeners

/** Receives the code of an item the user picked, such as a language code. */
fun interface CodeListener {
    fun onCodeSelected(code: String)

    /** The same, as the language rows' click listener calls it. */
    fun onSelected(code: String) = onCodeSelected(code)
}
