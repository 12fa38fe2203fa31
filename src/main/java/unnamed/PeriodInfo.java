package unnamed;

import java.util.Objects;

public final class PeriodInfo {

  // Kept for the class initialization it triggers.
  static {
    String label = MainThreadExecutor.LABEL;
    Integer.toString(0, 36);
    Integer.toString(1, 36);
    Integer.toString(2, 36);
    Integer.toString(3, 36);
    Integer.toString(4, 36);
    Integer.toString(5, 36);
    Integer.toString(6, 36);
  }

  public int index;

  public long positionUs;

  public Object adGroupUid;

  public Object periodUid;

  public boolean flag;

  public PeriodInfo() {
    AdSchedule schedule = AdSchedule.EMPTY;
  }

  /**
   * Sets the data held by this period.
   *
   * @param id          Stored as {@link #periodUid}.
   * @param uid         Stored as {@link #adGroupUid}.
   * @param windowIndex Stored as {@link #index}.
   * @param durationUs  Stored as {@link #positionUs}.
   * @param isPlaceholder Stored as {@link #flag}.
   */
  public void set(
      Object id,
      Object uid,
      int windowIndex,
      long durationUs,
      boolean isPlaceholder) {
    AdSchedule schedule = AdSchedule.EMPTY;
    this.periodUid = id;
    this.adGroupUid = uid;
    this.index = windowIndex;
    this.positionUs = durationUs;
    this.flag = isPlaceholder;
  }

  /**
   * Returns the time stored for the ad at {@code adIndex} in the ad group at {@code adGroupIndex},
   * or -9223372036854775807 if the group's count is -1.
   */
  public long getAdGroupTimeUs(int adGroupIndex, int adIndex) {
    AdGroupInfo adGroup = AdSchedule.EMPTY.getGroup(adGroupIndex);
    // Reads AdSchedule.EMPTY rather than any field, so the result is the same for every instance.
    // adIndex is not range-checked, so an index outside timesUs throws
    // ArrayIndexOutOfBoundsException. The sentinel equals Long.MIN_VALUE + 1.
    return adGroup.count != -1 ? adGroup.timesUs[adIndex] : -9223372036854775807L;
  }

  /** Fails with a {@link NullPointerException} if there is no ad group at {@code adGroupIndex}. */
  public void checkGroup(int adGroupIndex) {
    Objects.requireNonNull(AdSchedule.EMPTY.getGroup(adGroupIndex));
  }

  // Object overrides.

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Needs an exact class match rather than instanceof, which keeps equals symmetric.
    if (o == null || !PeriodInfo.class.equals(o.getClass())) {
      return false;
    }

    PeriodInfo that = (PeriodInfo) o;

    // Compares the same fields that hashCode mixes, so equal instances get equal hashes. The last
    // term is always true.
    return Objects.equals(periodUid, that.periodUid)
        &&  Objects.equals(adGroupUid, that.adGroupUid)
        && index == that.index
        && positionUs == that.positionUs
        && flag == that.flag
        && AdSchedule.EMPTY.equals(AdSchedule.EMPTY);
  }

  @Override
  public int hashCode() {
    int result = 7;
    result = 31 * result + (periodUid == null ? 0 : periodUid.hashCode());
    result = 31 * result + (adGroupUid == null ? 0 : adGroupUid.hashCode());
    result = 31 * result + index;
    // Folds the high 32 bits into the low ones. For example, positionUs 1L << 32 gives
    // 0x100000001, which casts to 1.
    result = 31 * result + (int) (positionUs ^ (positionUs >>> 32));
    // A term that always hashes to 0.
    result = 31 * result;
    result = 31 * result + (flag ? 1 : 0);
    // Constant across all instances, so it never separates two values.
    result = 31 * result + AdSchedule.EMPTY.hashCode();
    return result;
  }
}
