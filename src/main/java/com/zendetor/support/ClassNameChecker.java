/*
 * Rejects classes by exact name: checkClass returns DENIED when the raw class name appears in the
 * shared DeniedClassList, and otherwise INDETERMINATE rather than ALLOWED, so another check can
 * still decide.
 */
package com.zendetor.support;

public final class ClassNameChecker extends BaseTypeValidator {
    private static final long serialVersionUID = 1L;

    @Override
    public final PermissionState checkClass(FieldType cls) {
        DeniedClassList checker = DeniedClassList.INSTANCE;
        Class clazz = cls.rawClass;
        // The match is on the fully qualified name from getName, so nested classes must be listed
        // with their binary names.
        if (checker.classNames.contains(clazz.getName())) {
            return PermissionState.DENIED;
        }
        return PermissionState.INDETERMINATE;
    }

    @Override
    public final PermissionState getAllowedResult() {
        return PermissionState.ALLOWED;
    }

    @Override
    public final PermissionState getIndeterminateResult() {
        return PermissionState.INDETERMINATE;
    }
}
