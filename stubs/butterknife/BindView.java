package butterknife;

/** Stand-in for ButterKnife's BindView: marks a field that the _ViewBinding class sets. */
@java.lang.annotation.Target(java.lang.annotation.ElementType.FIELD)
public @interface BindView {
    int value();
}
