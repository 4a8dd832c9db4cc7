package com.zendetor.auth.data.event

/**
 * Posted to close the SDK's open sheets; BaseBottomSheetFragment listens for it.
 */
class FinishUIEvent
