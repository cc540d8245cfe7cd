package butterknife;

/** Stand-in for ButterKnife's Unbinder: what a bind returns. */
public interface Unbinder {
}
