/*
 * Declares Listable, an interface with no members that any type can implement.
 */
package `is`.move.sarah.ui.base.recyclerview

interface Listable
