package com.brinetia.common.api.model.error

/**
 * The error the API layer reports, carrying the backend's message.
 */
class ApiError(message: String) : Exception(message)
