package com.zendetor.auth.data.event

/**
 * Posted when the account page reports a new payment password; the sign sheet listens for it.
 */
class PaymentPwdChangedEvent
