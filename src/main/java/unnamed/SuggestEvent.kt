package unnamed

/** A suggestion the companion chat shows as a dialog: name the companion, or tell it the user's name. */
sealed interface SuggestEvent

object SuggestBotEvent : SuggestEvent

object SuggestUserEvent : SuggestEvent
