package app.ui

/** No-op. Used where a lambda argument is required but nothing should happen. */
internal object NoOpAction : () -> Unit {
    /**
     * Stateless singleton, so one instance serves every caller.
     */
    override fun invoke() {
        // intentionally empty
    }
}
