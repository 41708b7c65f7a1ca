package wk.java.mvc.security;

/**
 * 标记，表示当前为超级管理员
 */
public interface Super
{
}
