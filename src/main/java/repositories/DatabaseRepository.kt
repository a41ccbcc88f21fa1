/*
 * Declares no members, so implementing it requires no methods at all.
 */
package repositories

interface DatabaseRepository {
}
