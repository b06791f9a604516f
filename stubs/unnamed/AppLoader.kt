// Stand-in for the unidentified (minified) owner of the LoadAppsContinuation block: the chain
// loader.connection.client.fetch() that the block calls, one member per type.
package unnamed

interface AppLoader {
    val connection: LoaderConnection
}

interface LoaderConnection {
    val client: LoaderClient
}

interface LoaderClient {
    suspend fun fetch(): Any?
}
