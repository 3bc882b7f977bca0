package de.tortanix.external.nethone

/**
 * Where a profiling run of [Nethone] stands.
 */
enum class State {
    Idle,
    Started,
    Finished,
}
