package de.tortanix.data

import kotlinx.coroutines.flow.FlowCollector

/**
 * Dispatches one Outcome to a FlowCollector through a suspend invoke operator. factory builds an
 * instance from three lambdas, each run with the collector as its first argument: Success data
 * goes to onSuccess, Failure error to onFailure, and Progress data, cast unchecked to P?, to
 * onProgress. P appears only in that cast and in the onProgress type, so the choice of P alone
 * decides what progress payload is expected.
 */
interface TransformLatestHandler<R : Any?, S : Any?, F : Any?, P : Any?> {

    suspend operator fun invoke(
        collector: FlowCollector<R>,
        value: Outcome<S & Any, F & Any>,
    )

    companion object {
        fun <R : Any?, S : Any?, F : Any?, P : Any?> factory(
            onSuccess: suspend FlowCollector<R>.(value: S & Any) -> Unit,
            onFailure: suspend FlowCollector<R>.(value: F & Any) -> Unit,
            onProgress: suspend FlowCollector<R>.(value: P?) -> Unit,
        ): TransformLatestHandler<R, S, F, P> = object : TransformLatestHandler<R, S, F, P> {
            override suspend fun invoke(
                collector: FlowCollector<R>,
                value: Outcome<S & Any, F & Any>,
            ) {
                when (val outcome = value) {
                    is Outcome.Success -> onSuccess(collector, outcome.data)
                    is Outcome.Failure -> onFailure(collector, outcome.error)
                    is Outcome.Progress -> @Suppress("UNCHECKED_CAST") onProgress(collector, outcome.data as P?)
                }
            }
        }
    }
}
