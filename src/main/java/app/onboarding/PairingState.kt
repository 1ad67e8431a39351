package app.onboarding

/** What the pairing view model reports to onboarding; BusinessFailed and PairingFailure carry the error. */
interface PairingState

/** Nothing under way. */
object IdleState : PairingState

/** Pairing has started. */
object Unpaired : PairingState

/** Paired; the business config is loading. */
object Paired : PairingState

/** The business config is saved. */
object BusinessLoaded : PairingState
