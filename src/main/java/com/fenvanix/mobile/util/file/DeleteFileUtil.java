/*
 * Deletes a file, or a directory with everything beneath it, by path. Each attempt prints a
 * success or failure message to standard output and returns whether it succeeded. delete checks
 * what the path is and hands off to deleteFile or deleteDirectory. deleteDirectory calls itself
 * for each subdirectory and deleteFile for each file, removing the children before the directory
 * itself.
 */
package com.fenvanix.mobile.util.file;

import java.io.File;

public class DeleteFileUtil {
    /**
     * 删除单个文件或文件夹
     *
     * @param absolutePath 要删除的文件的绝对路径
     * @return 是否删除单个文件或文件夹
     */
    public static boolean delete(String absolutePath) {
        // 判断absolutePath是文件或者文件夹
        File file = new File(absolutePath);
        // A missing path returns false without attempting any deletion.
        if (!file.exists()) { // 不存在的情况
            System.out.println("删除文件失败:" + absolutePath + "不存在！");
            return false;
        } else {
            if (file.isFile()) {
                return deleteFile(absolutePath);
            } else {
                return deleteDirectory(absolutePath);
            }
        }
    }

    /**
     * 删除单个文件
     *
     * @param absolutePath 要删除的文件的绝对路径
     * @return 是否删除单个文件
     */
    public static boolean deleteFile(String absolutePath) {

        // 如果absolutePath存在且是一个文件则删除它
        File file = new File(absolutePath);
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                System.out.println("删除单个文件" + absolutePath + "成功！");
                return true;
            } else {
                System.out.println("删除单个文件" + absolutePath + "失败！");
                return false;
            }
        } else {
            System.out.println("删除单个文件失败：" + absolutePath + "不存在！");
            return false;
        }

    }

    /**
     * 删除目录及目录下的文件
     *
     * @param absolutePath 要删除的目录的文件路径
     * @return 是否删除目录成功
     */
    public static boolean deleteDirectory(String absolutePath) {
        // 如果absolutePath不以路径分隔符（File.separator）结尾，自动添加路径分隔符
        String dir = absolutePath;
        // A trailing separator is added when absent, and the existence and directory checks below
        // use this form of the path.
        if (!absolutePath.endsWith(File.separator)) {
            dir = absolutePath + File.separator;
        }
        File dirFile = new File(dir);
        // 如果目录不存在，或者存在但不是目录/文件夹，退出。
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            System.out.println("删除目录失败：" + dir + "不存在！");
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件（包括子目录）
        File[] files = dirFile.listFiles();
        // listFiles gives null when the directory cannot be listed, for example on an I/O error,
        // so the method stops here before the loop would dereference it.
        if (files == null) {
            System.out.println("删除目录失败！");
            return false;
        }
        // The walk stops at the first child that cannot be removed. Children already deleted stay
        // deleted, so a failure can leave the tree partly removed. Entries that are neither files
        // nor directories are skipped and leave flag unchanged.
        for (int i = 0; i < files.length; i++) {

            if (files[i].isFile()) {    // 删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {               // 如果删除文件失败，退出循环。
                    break;
                }
            } else if (files[i].isDirectory()) {      // 删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {  // 如果删除子目录及子文件失败，返回false
            System.out.println("删除目录失败！");
            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {     // 如果目录删除成功，返回成功
            System.out.println("删除目录" + dir + "成功！");
            return true;
        } else {
            return false;
        }
    }
}
