/*
 * Extends Base with a nullable nested User record, and every property's setter is private, so
 * outside code only reads.
 */
package dive.number.data.api.model

class UsersSettingsResponse : Base () {

	var user : User? = null
		private set

	class User {
		var avatar : String? = null
			private set

		var certificate : String? = null
			private set

		var date_of_birth : String? = null
			private set

		/**
		 * Defaults to 0, so an unset value reads the same as zero, as do id and
		 * starting_dives_number.
		 */
		var facebook_id : Long = 0
			private set

		var id : Int = 0
			private set

		var language : String? = null
			private set

		var measurement_system : String? = null
			private set

		var name : String? = null
			private set

		var note : String? = null
			private set

		var starting_dives_number : Int = 0
			private set

		var surname : String? = null
			private set

	}
}
