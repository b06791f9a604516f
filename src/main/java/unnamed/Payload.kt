package unnamed

import kotlinx.serialization.Serializable

/** The value StateMachineContinuation's case 2 stores as JSON (the smallest declaration: the tree names no fields). */
@Serializable
class Payload
