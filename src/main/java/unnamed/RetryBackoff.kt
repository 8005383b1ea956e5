package unnamed

/** The waits before reconnecting a dropped stream: the n-th failure in a row waits delays[n]; past the list, give up. */
class RetryBackoff {
    val delays: List<Long> = listOf(1_000L, 2_000L, 5_000L, 10_000L, 30_000L)
}
