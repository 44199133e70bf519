/*
 * Creates a SASL client for the first mechanism in the caller's array that it recognizes, so
 * preference follows the caller's order rather than a fixed ranking. getMechanismNames advertises
 * the same three names that the loop matches. When no name in the array matches, null is returned.
 */
package app.sasl;

import com.sasl.client.mechanisms.DigestMd5SaslClient;
import com.sasl.client.mechanisms.ExternalSaslClient;

import java.util.Map;

import org.apache.harmony.javax.security.auth.callback.CallbackHandler;
import org.apache.harmony.javax.security.sasl.SaslClient;
import org.apache.harmony.javax.security.sasl.SaslClientFactory;
import org.apache.qpid.management.common.sasl.PlainSaslClient;

/**
 * SASL客户端选择器
 * 
 * 按给定顺序选择第一个支持的SASL客户端实现，支持 PLAIN、DIGEST-MD5 和 EXTERNAL。
 * 
 * @see org.apache.harmony.javax.security.sasl.SaslClientFactory
 */
public class MultiSaslClientFactory implements SaslClientFactory
{
    @Override
    public SaslClient createSaslClient(String[] mechanisms, String authorizationId, String protocol, 
            String serverName, Map props, CallbackHandler callbackHandler)
    {
        // Stays null if the array holds no recognized name. Each branch breaks, so for
        // ["EXTERNAL", "PLAIN"] the EXTERNAL client is returned and PLAIN is never tried.
        SaslClient result = null;

        for (String mechanism : mechanisms)
        {
            // Matching is exact and case-sensitive. The PLAIN client uses only the authorization
            // id and the callback handler.
            if ("PLAIN".equals(mechanism))
            {
                result = new PlainSaslClient(authorizationId, callbackHandler);
                break;
            }
            else if ("DIGEST-MD5".equals(mechanism))
            {
                result = DigestMd5SaslClient.create(authorizationId, protocol, serverName, props, callbackHandler);
                break;
            }
            else if ("EXTERNAL".equals(mechanism))
            {
                result = ExternalSaslClient.create(authorizationId, protocol, serverName, props, callbackHandler);
                break;

            }
        }

        return result;
    }

    /**
     * 获取支持的SASL机制
     * 
     * 返回当前工厂支持的SASL机制列表
     * 
     * @return 支持的机制名称数组
     */
    @Override
    public String[] getMechanismNames(Map props)
    {
        // props is ignored, so the returned list never varies.
        return new String[] {"PLAIN" ,"DIGEST-MD5","EXTERNAL"};
    }
}
