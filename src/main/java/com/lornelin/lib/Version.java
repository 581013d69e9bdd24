package com.lornelin.lib;

import java.util.Objects;

/**
 * Class representing a version or a version range.
 * 
 * This class always uses '.' and '_' as delimiters for the version numbers: 
 * major.minor.maintenance_update(-identifier)? This dotted version notation allows -for most 
 * programs- a natural shortening of that format by omitting the trailing zeros. This means 
 * that we would define three version numbers, applicable to any kind of release you make:
 * - The first one is your major version number. The rationale is pretty much the same 
 * as that of Semantic Versioning: if there are breaking changes between 2 versions (e.g., no 
 * compatibility between 1.x and 2.x), then update the major version number. 
 * - The second position is your minor version number. This identifies "important" changes for 
 * the user. 
 * - The third position is your "maintenance" version number (or revision, but the idea is to 
 * insist on the fact that these are only maintenance releases) 
 * - You can add a forth position to that number if you want to follow the Java style and 
 * separate this latter number with an underscore: your update number
 */
public class Version implements Comparable<Version> {

	/**
	 * To use a wildcard for a version number
	 */
	public final static String WILDCARD = "+";
	public final static String WILDCARD_ALT = "*";

	// Early Access
	private final static String EARLY_ACCESS = "ea";
	// Beta
	private final static String BETA = "beta";
	// Release Candidate
	private final static String RELEASE_CANDIDATE = "rc";

	private int majorVersionNumber = 0;

	private int minorVersionNumber = 0;

	private int maintenanceVersionNumber = 0;

	private int updateVersionNumber = 0;

	private String identifier;

	private boolean wildcard = false;
	
	private boolean superstitious = false;

	/**
	 * Construct Version thanks to a String representing a version. Expected
	 * number format for versions is number.number.number(_number)?(-identifier)? 
	 * optionally followed by a wildcard + or *.
	 * The number X3 is read as 13 and makes the version superstitious, so that
	 * 13 is then written back as X3.
	 * 
	 * @param version the version string
	 * 
	 * @throws InvalidVersionNumberException
	 */
	public Version(String version) throws InvalidVersionNumberException {
		super();
		if (version == null || version.length() == 0) {
			throw new InvalidVersionNumberException(version);
		}
		// Lower-casing makes "X3" and identifiers like "BETA" parse the same as lower case.
		String wVersion = version.toLowerCase();
		// [xx.xx(.xx)?]?(_xx)?-?(identifier)?
		// test if wildCard is present
		wildcard = wVersion.endsWith(Version.WILDCARD)
				|| wVersion.endsWith(Version.WILDCARD_ALT);
		if (wildcard) {
			// Only one trailing wildcard is removed; any other occurrence fails the next check, so
			// "1.2++" is rejected.
			wVersion = wVersion.substring(0, wVersion.length() - 1);
		}

		// a wildcard is only allowed at the end
		if (wVersion.contains(Version.WILDCARD)
				|| wVersion.contains(Version.WILDCARD_ALT)) {
			throw new InvalidVersionNumberException(version);
		}

		// Everything after the first '-' is the identifier, even if it holds '.' or '_'; "1.2-"
		// yields a null identifier.
		int identifierPos = wVersion.indexOf("-");
		if (identifierPos >= 0) {
			if (identifierPos == wVersion.length() - 1) {
				identifier = null;
			} else {
				identifier = wVersion.substring(identifierPos + 1);
			}
			wVersion = wVersion.substring(0, identifierPos);
		} else {
			identifier = null;
		}

		// [xx.xx.xx]
		if (wVersion.length() == 0) {
			throw new InvalidVersionNumberException(version);
		}

		// The update part lies between '_' and '-', as in "1.2.3_04-rc".
		int updatePos = wVersion.indexOf("_");
		if (updatePos >= 0) {
			if (updatePos == wVersion.length() - 1) {
				updateVersionNumber = 0;
			} else {
				try {
					updateVersionNumber = toInt(wVersion.substring(updatePos + 1));
				} catch (NumberFormatException nfe) {
					throw new InvalidVersionNumberException(version);
				}
			}
			wVersion = wVersion.substring(0, updatePos);
		}else{
			updateVersionNumber = 0;
		}
		
		if (wVersion.length() == 0) {
			throw new InvalidVersionNumberException(version);
		}

		// split drops trailing empty parts, so "1.2." reads as "1.2"; an empty inner part such as
		// "1..2" fails in toInt.
		String[] vNumbers = wVersion.split("\\.");

		if (vNumbers.length > 3) {
			throw new InvalidVersionNumberException(version);
		}
		if (vNumbers.length == 3) {
			try {
				maintenanceVersionNumber = toInt(vNumbers[2]);
			} catch (NumberFormatException nfe) {
				throw new InvalidVersionNumberException(version);
			}
		} else {
			maintenanceVersionNumber = 0;
		}
		if (vNumbers.length >= 2) {
			try {
				minorVersionNumber = toInt(vNumbers[1]);
			} catch (NumberFormatException nfe) {
				throw new InvalidVersionNumberException(version);
			}
		} else {
			minorVersionNumber = 0;
		}
		try {
			// Negative numbers are accepted and stored as their absolute value, so "-1" never
			// reaches here (it is an identifier) but "1.-2" is read as 1.2.
			majorVersionNumber = toInt(vNumbers[0]);
		} catch (NumberFormatException nfe) {
			throw new InvalidVersionNumberException(version);
		}
	}

	/**
	 * Construct a new version from numbers and identifier.
	 * 
	 * @param majorVersionNumber Major number, this is typically for significant
	 *                           change and it is used when there is no
	 *                           compatibility with all versions below
	 * @param minorVersionNumber Minor number, typically used for detailed feature
	 *                           addtion
	 * @param maintenanceVersionNumber Bug fix only version
	 * @param buildVersionNumber If you want to trace the build you use
	 * @param identifier Optional identifier (for instance ea, beta or rc). It may not contain a wildcard.
	 * @param wildcard means that the version is based on the version passed by
	 *                 version number and that all version above can match
	 * 
	 * @throws InvalidVersionNumberException
	 */
	public Version(int majorVersionNumber, int minorVersionNumber,
			int maintenanceVersionNumber, int buildVersionNumber, String identifier, boolean wildcard)
			throws InvalidVersionNumberException{
		super();
		this.majorVersionNumber = Math.abs(majorVersionNumber);
		this.minorVersionNumber = Math.abs(minorVersionNumber);
		this.maintenanceVersionNumber = Math.abs(maintenanceVersionNumber);
		this.updateVersionNumber = Math.abs(buildVersionNumber);
		
		// The message string uses '_' before the identifier, not '-', so it differs from toString
		// output.
		if (identifier != null && (identifier.contains(Version.WILDCARD) || identifier.contains(Version.WILDCARD_ALT))) {
			String tempVersionNumber = new Version(majorVersionNumber,
					minorVersionNumber, maintenanceVersionNumber, updateVersionNumber).toString();
			tempVersionNumber += "_" + identifier;
			if (wildcard) {
				tempVersionNumber += Version.WILDCARD;
			}
			throw new InvalidVersionNumberException(tempVersionNumber);
		}

		this.identifier = identifier;

		this.wildcard = wildcard;

	}
	
	public Version(int majorVersionNumber, int minorVersionNumber,
			int maintenanceVersionNumber, int buildVersionNumber, String identifier)
			throws InvalidVersionNumberException {
		this(majorVersionNumber, minorVersionNumber, maintenanceVersionNumber, buildVersionNumber, identifier, false);
	}
	
	public Version(int majorVersionNumber, int minorVersionNumber,
			int maintenanceVersionNumber, int buildVersionNumber)
			throws InvalidVersionNumberException {
		this(majorVersionNumber, minorVersionNumber, maintenanceVersionNumber, buildVersionNumber, null, false);
	}

	public Version(int majorVersionNumber, int minorVersionNumber,
			int maintenanceVersionNumber, boolean wildcard)
			throws InvalidVersionNumberException {
		this(majorVersionNumber, minorVersionNumber, maintenanceVersionNumber, 0, null, wildcard);
	}

	public Version(int majorVersionNumber, int minorVersionNumber,
			int maintenanceVersionNumber) throws InvalidVersionNumberException {
		this(majorVersionNumber, minorVersionNumber, maintenanceVersionNumber, false);
	}

	public Version(int majorVersionNumber, int minorVersionNumber,
			boolean wildcard) throws InvalidVersionNumberException {
		this(majorVersionNumber, minorVersionNumber, 0, wildcard);
	}

	public Version(int majorVersionNumber, int minorVersionNumber)
			throws InvalidVersionNumberException {
		this(majorVersionNumber, minorVersionNumber, false);
	}

	public Version(int majorVersionNumber, boolean wildcard)
			throws InvalidVersionNumberException {
		this(majorVersionNumber, 0, wildcard);
	}

	public Version(int majorVersionNumber)
			throws InvalidVersionNumberException {
		this(majorVersionNumber, false);
	}

	public int getMajorVersionNumber() {
		return majorVersionNumber;
	}

	/**
	 * Setters store values as given, so negatives are possible here, unlike in the constructors.
	 */
	public void setMajorVersionNumber(int majorVersionNumber) {
		this.majorVersionNumber = majorVersionNumber;
	}

	public int getMinorVersionNumber() {
		return minorVersionNumber;
	}

	public void setMinorVersionNumber(int minorVersionNumber) {
		this.minorVersionNumber = minorVersionNumber;
	}

	public int getMaintenanceVersionNumber() {
		return maintenanceVersionNumber;
	}

	public void setMaintenanceVersionNumber(int maintenanceVersionNumber) {
		this.maintenanceVersionNumber = maintenanceVersionNumber;
	}

	public int getUpdateVersionNumber() {
		return updateVersionNumber;
	}

	public void setUpdateVersionNumber(int updateVersionNumber) {
		this.updateVersionNumber = updateVersionNumber;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
	
	public boolean hasWildcard() {
		return wildcard;
	}

	public void setWildcard(boolean wildcard) {
		this.wildcard = wildcard;
	}
	
	/**
	 * Version is a feature version step
	 * 
	 * @return true if feature step increment only (major an minor number increment)
	 */
	public boolean isFeature() {
		// True for any version without update and with maintenance 0, including 1.0.0.
		if ( ! isUpdate() && ! isMaintenance()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Version is a maintenance version step
	 * 
	 * @return true if maintenance step increment only
	 */
	public boolean isMaintenance() {
		if ( ! isUpdate() && getMaintenanceVersionNumber() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Version is an update version step
	 * 
	 * @return true if update step increment is not equal to 0
	 */
	public boolean isUpdate() {
		if (getUpdateVersionNumber() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Version is a beta
	 * 
	 * @return true if Version is for beta
	 */
	public boolean isBeta() {
		if (getIdentifier() != null && getIdentifier().startsWith(Version.BETA)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Version is an early access
	 * 
	 * @return true if Version is for early acces
	 */
	public boolean isEarlyAccess() {
		if (getIdentifier() != null && getIdentifier().startsWith(Version.EARLY_ACCESS)) {
			return true;
		}
		return false;
	}	
	
	/**
	 * Version is a release candidate 
	 * 
	 * @return true if Version is a release candidate
	 */
	public boolean isReleaseCandidate() {
		if (getIdentifier() != null && getIdentifier().startsWith(Version.RELEASE_CANDIDATE)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Version is intended for general availibility (no identifier)
	 * 
	 * @return true if Version is a candidate for general availibility
	 */
	public boolean isGeneralAvailability() {
		if (getIdentifier() == null) {
			return true;
		}
		return false;
	}
	
	public boolean isSuperstitious() {
		return superstitious;
	}

	public void setSuperstitious(boolean superstitious) {
		this.superstitious = superstitious;
	}
	
	private int toInt(String subVersion) throws NumberFormatException {
		// Setting superstitious affects how every field equal to 13 is printed, not only this one.
		if (subVersion.equalsIgnoreCase("X3")) {
			this.setSuperstitious(true);
			return 13;
		} else {
			// Integer.valueOf throws NumberFormatException for text or overflow; the callers turn
			// it into InvalidVersionNumberException.
			return Math.abs(Integer.valueOf(subVersion));
		}
	}
	
	private String toString(int subVersion) {
		if (subVersion == 13 && this.isSuperstitious()) {
			return "X3";
		} else {
			return Integer.toString(subVersion);
		}
	}

	public boolean greaterThan(Version v) {
		if (this.compareTo(v) > 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean lessThan(Version v) {
		if (this.compareTo(v) < 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Two versions are equal when their numbers are equal, the identifiers
	 * being ignored. A version with a wildcard is also equal to any greater
	 * version.
	 * 
	 * @param o
	 */
	public boolean equals(Object o) {
		if(o instanceof Version){
			Version v = (Version)o;
			int distance = this.compareTo(v);
			// A wildcard version matches itself and all greater versions; this makes equals
			// non-transitive, and hashCode, taken from the numbers alone, only matches it for
			// equal numbers.
			if (this.hasWildcard() && distance <= 0) {
				return true;
			}
			if (v.hasWildcard() && distance >= 0) {
				return true;
			}
			if (distance == 0) {
				return true;
			}
			return false;
		}else{
			return false;
		}
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(majorVersionNumber, minorVersionNumber, maintenanceVersionNumber, updateVersionNumber);
	}

	public boolean equalsWithoutWildcard(Object o){
		if(o instanceof Version){
			Version v = (Version)o;
			int distance = this.compareTo(v);
			if (distance == 0) {
				return true;
			}
			return false;
		}else{
			return false;
		}
	}

	public int compareTo(Version v) {
		// Weights 1000, 100 and 10 only scale the sign; callers should rely on sign alone.
		if (v.getMajorVersionNumber() - this.getMajorVersionNumber() != 0) {
			return (Integer.compare(this.getMajorVersionNumber(), v.getMajorVersionNumber()) * 1000);
		} else if (v.getMinorVersionNumber() - this.getMinorVersionNumber() != 0) {
			return (Integer.compare(this.getMinorVersionNumber(), v.getMinorVersionNumber()) * 100);
		} else if (v.getMaintenanceVersionNumber()-this.getMaintenanceVersionNumber() != 0) {
			return (Integer.compare(this.getMaintenanceVersionNumber(), v.getMaintenanceVersionNumber()) * 10);
		} else if (v.getUpdateVersionNumber()-this.getUpdateVersionNumber() != 0) {
			return Integer.compare(this.getUpdateVersionNumber(), v.getUpdateVersionNumber());
		} else {
			return 0;
		}
	}

	@Override
	public String toString() {
		return this.toSimplifiedString();
	}
	
	public String toSimplifiedString() {
		String vString = toString(this.getMajorVersionNumber());
		vString += "." + toString(this.getMinorVersionNumber());
		// The maintenance number is printed when an update or identifier follows, so "1.2-rc"
		// prints as "1.2.0-rc".
		if (this.getMaintenanceVersionNumber() > 0 || this.getUpdateVersionNumber() > 0 || this.getIdentifier() != null) {
			vString += "." + toString(this.getMaintenanceVersionNumber());
		}
		if (this.getUpdateVersionNumber() > 0) {
			String uNumber = toString(this.getUpdateVersionNumber());
			// Updates below 10 are padded: 5 prints as "_05"; parsing back gives 5 again.
			if (uNumber.length() < 2) {
				uNumber = "0" + uNumber;
			}
			vString += "_" + uNumber;
		}
		if (getIdentifier() != null) {
			vString += "-" + this.getIdentifier();
		}
		if (this.wildcard) {
			// A "*" read at parse time is always written back as "+".
			vString += Version.WILDCARD;
		}
		return vString;
	}
	
	public String toExtendedString() {
		String vString = toString(this.getMajorVersionNumber());
		vString += "." + toString(this.getMinorVersionNumber());
		vString += "." + toString(this.getMaintenanceVersionNumber());
		if (this.getUpdateVersionNumber() > 0) {
			String uNumber = toString(this.getUpdateVersionNumber());
			if (uNumber.length() < 2) {
				uNumber = "0" + uNumber;
			}
			vString += "_" + uNumber;
		}
		if (getIdentifier() != null) {
			vString += "-" + this.getIdentifier();
		}
		if (this.wildcard) {
			vString += Version.WILDCARD;
		}
		return vString;
	}

}
