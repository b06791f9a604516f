/*
 * Ten app category constants, the last being OTHER.
 */
package unnamed;

public enum AppCategory {
	BROWSER,
	GAME,
	SOCIAL,
	MEDIA,
	SHOPPING,
	FINANCE,
	NEWS,
	MAPS,
	PRODUCTIVITY,
	OTHER,
}
