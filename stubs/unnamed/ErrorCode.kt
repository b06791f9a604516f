// Stand-in for the error-code type carried by CodedException (unidentified library; only its type is used).
package unnamed

interface ErrorCode
