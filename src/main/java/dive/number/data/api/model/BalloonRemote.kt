package dive.number.data.api.model

/**
 * a more generic and simple model of balloons to be used with remote api
 */
data class BalloonRemote(
        val material: String,
        val gas: String,
        val volume: Long,
        val pressure_start: Int,
        val pressure_end: Int,
        val gas_percent: Int
){

}
