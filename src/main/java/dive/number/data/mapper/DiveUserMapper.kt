/*
 * Converts users between Realm RUser and model.User by copying all six fields.
 */
package dive.number.data.mapper

import dive.number.data.database.dive.RUser
import dive.number.data.mapper.base.ReverseMapper
import javax.inject.Inject

/**
 * The type arguments are in the opposite order from the other mappers, so map reads a Realm object
 * and reverse builds one.
 */
class DiveUserMapper @Inject constructor() : ReverseMapper<RUser, model.User>() {

    override fun map(from: RUser): model.User =
            model.User(from.id, from.avatar, from.name, from.surname, from.facebook_id, from.fb)

    override fun reverse(to: model.User): RUser =
            RUser().apply {
                id = to.id
                avatar = to.avatar
                name = to.name
                surname = to.surname
                facebook_id = to.facebook_id
                fb = to.fb
            }


}
