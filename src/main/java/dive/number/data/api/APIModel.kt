package dive.number.data.api

const val STATUS_NOT_SEEN = 0
const val STATUS_SEEN = 2

const val DIVE_STATUS_ACCEPTED = 5
