/*
 * Lists ten cryptographic purposes, from AGREEMENT through PRF to ANY.
 */
package unnamed;

public enum CryptoPurpose {
	AGREEMENT,
	ENCRYPTION,
	DECRYPTION,
	KEYGEN,
	SIGNING,
	VERIFYING,
	AUTHENTICATION,
	VERIFICATION,
	PRF,
	ANY
}
