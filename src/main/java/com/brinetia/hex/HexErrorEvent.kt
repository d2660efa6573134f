package com.brinetia.hex

import com.brinetia.common.api.model.error.ApiError

/**
 * A named event that keeps the ApiError whole.
 */
class HexErrorEvent(name: String, val error: ApiError) : NamedParams(name)
