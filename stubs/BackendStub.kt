// Stand-in for the game's backend, which is not here: a small HTTP server on a loopback port that
// serves the player record it is given as {"units": …, "maxUnits": …, "milestone": …}, or an
// {"err": …} answer. The tests and the example point the library's backend setting at its url.
package com.brinetia.stubs

import com.brinetia.hex.model.models.User
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class BackendStub(user: User? = null, error: String? = null) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/user"

    init {
        val body = if (error != null) """{"err": "$error"}"""
        else """{"units": ${user!!.units}, "maxUnits": ${user.maxUnits}, "milestone": ${user.milestone}}"""
        server.createContext("/user") { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
