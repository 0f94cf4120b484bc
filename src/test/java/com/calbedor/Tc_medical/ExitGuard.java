package com.calbedor.Tc_medical;

import java.security.Permission;

/** Host setting for tests: System.exit keeps its status and throws instead of ending the JVM. */
final class ExitGuard extends SecurityManager {
    private Integer status;

    /** Runs the action and returns the status it called System.exit with, else null. */
    static Integer exitStatus(Runnable action) {
        ExitGuard guard = new ExitGuard();
        System.setSecurityManager(guard);
        try {
            action.run();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        return guard.status;
    }

    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }

    @Override
    public void checkExit(int code) {
        status = code;
        throw new SecurityException("System.exit(" + code + ")");
    }
}
