/*
 * Storage contract for reading and replacing the current TimeStep.
 */
package de.tortanix.wallet.data

interface TimeStepOwner {
    suspend fun getTimeStep(): TimeStep
    suspend fun setTimeStep(timeStep: TimeStep)
}
