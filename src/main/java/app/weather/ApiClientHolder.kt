package app.weather

import restful.client.RestfulClient

/** A REST service's client, by [kind] of service (2: the hosted AI's workflows). */
class ApiClientHolder(val client: RestfulClient, private val kind: Int)
