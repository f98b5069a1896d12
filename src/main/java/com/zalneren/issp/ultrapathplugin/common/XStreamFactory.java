/*
 * Builds one shared XStream object that turns the plugin's XML messages into request, response and
 * entity objects and back. The static block configures it once, when the class loads: it first
 * shuts off every type, then allows back only basic types, collections and the plugin's entity and
 * connection packages. It then maps XML element names to classes and reads the classes' XStream
 * annotations. getInstance hands out that one configured object, so every caller uses the same
 * permissions and aliases.
 */
package com.zalneren.issp.ultrapathplugin.common;

import com.zalneren.issp.ultrapathplugin.connection.MsgBody;
import com.zalneren.issp.ultrapathplugin.connection.MsgHeader;
import com.zalneren.issp.ultrapathplugin.connection.Request;
import com.zalneren.issp.ultrapathplugin.connection.Response;
import com.zalneren.issp.ultrapathplugin.entity.ArrayConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.ArrayInfo;
import com.zalneren.issp.ultrapathplugin.entity.ControllerInfo;
import com.zalneren.issp.ultrapathplugin.entity.DevicePerformance;
import com.zalneren.issp.ultrapathplugin.entity.GlobalConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.IoLatencyThresholdInfo;
import com.zalneren.issp.ultrapathplugin.entity.LogicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.PerformanceInfo;
import com.zalneren.issp.ultrapathplugin.entity.PerformanceLogicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.PerformancePhysicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.PerformanceVlunInfo;
import com.zalneren.issp.ultrapathplugin.entity.PhyPathPerformance;
import com.zalneren.issp.ultrapathplugin.entity.PhysicPathInfo;
import com.zalneren.issp.ultrapathplugin.entity.ProductVersionInfo;
import com.zalneren.issp.ultrapathplugin.entity.RELIABILITYInfo;
import com.zalneren.issp.ultrapathplugin.entity.RebalanceLunInfo;
import com.zalneren.issp.ultrapathplugin.entity.ScsiSwitchInfo;
import com.zalneren.issp.ultrapathplugin.entity.StatusInfo;
import com.zalneren.issp.ultrapathplugin.entity.SupportedFeaturesInfo;
import com.zalneren.issp.ultrapathplugin.entity.VLUNConfigInfo;
import com.zalneren.issp.ultrapathplugin.entity.VLUNPathPerformance;
import com.zalneren.issp.ultrapathplugin.entity.VLUNPerformance;
import com.zalneren.issp.ultrapathplugin.entity.VersionInfo;
import com.zalneren.issp.ultrapathplugin.entity.VlunInfo;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.Collection;
import java.util.Map;

/**
 *XML序列化工具类
 * 
 */

public class XStreamFactory {

	/**
	 * The private constructor stops instances from being made; the shared XStream is reached only
	 * through getInstance.
	 */
	private XStreamFactory() {

    }

    /**
     * Set once in the static block and never replaced, so any later change made through
     * getInstance reaches every caller.
     */
    private static XStream streamFactory;

    static {
    	// DomDriver parses each XML document into a DOM tree, so a whole message is held in memory
    	// while it is read.
    	streamFactory = new XStream(new DomDriver());
    	// This must come before the other permissions: in XStream, adding NONE clears any
    	// permission added earlier, and it denies every type that is not allowed afterwards.
    	streamFactory.addPermission(NoTypePermission.NONE);
    	// Allows null values to be read, so an absent or null field does not make deserialization
    	// fail.
    	streamFactory.addPermission(NullPermission.NULL);
    	// Allows primitives and their wrapper types, which entity fields such as numbers and flags
    	// rely on.
    	streamFactory.addPermission(PrimitiveTypePermission.PRIMITIVES);
    	streamFactory.addPermission(ArrayTypePermission.ARRAYS);
    	// Allowing the whole hierarchy admits any List, Set or Map implementation that appears
    	// inside an entity's fields.
    	streamFactory.allowTypeHierarchy(Collection.class);
    	streamFactory.allowTypeHierarchy(Map.class);
    	streamFactory.allowTypeHierarchy(Map.Entry.class);
    	// MsgHeader is also matched by the connection wildcard below; String has to be named here
    	// because no wildcard covers it.
    	streamFactory.allowTypes(new Class[]{String.class, MsgHeader.class});
    	// The double star matches classes in these packages and in all of their subpackages; any
    	// other class in the input is rejected.
    	streamFactory.allowTypesByWildcard(new String[]{
    			"com.zalneren.issp.ultrapathplugin.entity.**",
    			"com.zalneren.issp.ultrapathplugin.connection.**"
    	});
    	// Aliases set the element names: an incoming root element "UltraPath" is read as a
    	// Response, and a Request is written out under the root "UltraPathRequest".
    	streamFactory.alias("UltraPathRequest", Request.class);
        streamFactory.alias("UltraPath", Response.class);
        streamFactory.alias("MsgHeader", MsgHeader.class);
        streamFactory.alias("MsgBody", MsgBody.class);
        streamFactory.alias("ArrayInfo", ArrayInfo.class);
        streamFactory.alias("ControllerInfo", ControllerInfo.class);
        streamFactory.alias("LogicPathInfo", LogicPathInfo.class);
        // The XML name "PhysicsPathInfo" differs from the class name PhysicPathInfo, so the alias
        // is what links the two.
        streamFactory.alias("PhysicsPathInfo", PhysicPathInfo.class);
        streamFactory.alias("VLUNInfo", VlunInfo.class);
        streamFactory.alias("VersionInfo", VersionInfo.class);
        streamFactory.alias("GlobalConfigInfo", GlobalConfigInfo.class);
        streamFactory.alias("ArrayConfigInfo", ArrayConfigInfo.class);
        streamFactory.alias("VLUNConfigInfo",VLUNConfigInfo.class);
        streamFactory.alias("PhyPathPerformance",PhyPathPerformance.class);
        streamFactory.alias("DevicePerformance",DevicePerformance.class);
        streamFactory.alias("PerformanceInfo",PerformanceInfo.class);
        //Vlun的性能信息
        streamFactory.alias("VLUNPerformance",VLUNPerformance.class);
        //路径的性能信息
        streamFactory.alias("VLUNPathPerformance",VLUNPathPerformance.class);
        //路径的性能相关配置
        streamFactory.alias("PerformanceLogicPathInfo",PerformanceLogicPathInfo.class);
        //物理路径性能相关配置
        streamFactory.alias("PerformancePhysicPathInfo",PerformancePhysicPathInfo.class);
        //卷性能相关配置
        streamFactory.alias("PerformanceVlunInfo",PerformanceVlunInfo.class);

        // Elements named "Rebalancelun" are read into RebalanceLunInfo objects.
        streamFactory.alias("Rebalancelun",RebalanceLunInfo.class);
        streamFactory.alias("StatusInfo",StatusInfo.class);
        // 设备的可靠性模式信息
        streamFactory.alias("RELIABILITYInfo",RELIABILITYInfo.class);
        //设备IO时延阈值信息
        streamFactory.alias("IoLatencyThresholdInfo",IoLatencyThresholdInfo.class);
        // UP的版本信息
        streamFactory.alias("ProductVersionInfo",ProductVersionInfo.class);
        //阵列支持UltraPath功能
        streamFactory.alias("SupportedFeaturesInfo",SupportedFeaturesInfo.class);
        // Applies the XStream annotations on these classes, for example field aliases or implicit
        // collections. ScsiSwitchInfo has no alias above, so its element name comes from its own
        // annotations or from its full class name.
        streamFactory.processAnnotations(new Class[]{
        							Request.class,
        							MsgHeader.class,
        							Response.class,
        							ArrayInfo.class,
        							ControllerInfo.class,
        							LogicPathInfo.class,
        							PhysicPathInfo.class,
        							VlunInfo.class,
        							VersionInfo.class,
        							GlobalConfigInfo.class,
        							ArrayConfigInfo.class,
        							VLUNConfigInfo.class,
        							PhyPathPerformance.class,
        							DevicePerformance.class,
        							PerformanceInfo.class,
        							VLUNPerformance.class,
        							VLUNPathPerformance.class,
        							PerformanceLogicPathInfo.class,
        							PerformancePhysicPathInfo.class,
        							PerformanceVlunInfo.class,
        							ScsiSwitchInfo.class,
        							StatusInfo.class,
        							RELIABILITYInfo.class,
        							IoLatencyThresholdInfo.class,
        							ProductVersionInfo.class,
        							SupportedFeaturesInfo.class,
                                    RebalanceLunInfo.class
        		});
    }

    /**
     * Returns the same configured instance on every call rather than building a new one.
     */
    public static XStream getInstance() {
    	return streamFactory;
    }



}
